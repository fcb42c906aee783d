package app.lifecycle;

/**
 * Represents main lifecycle stages.
 */
public enum LifecycleState {
    /**
     * Declared in stage order, so ordinal() follows the lifecycle sequence.
     */
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
