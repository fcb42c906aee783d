/*
 * Creates one shared instance on the first getInstance call and returns that object afterward.
 */
package app.util;

public class SingletonHelper {
    public static SingletonHelper getInstance(){
        if (instance==null){
            instance=new SingletonHelper();
        }
        return instance;
    }
    public static SingletonHelper instance;
    public void setEnabled(boolean enabled) {
    }
}
