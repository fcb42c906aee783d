/*
 * Carries the icon, big-icon and head resource ids, a name, a TuningSet and a list position for
 * one tuning entry, filled through plain setters.
 */
package com.vr9.cv62.tvl.bean;

import app.tuner.TuningSet;

import java.io.Serializable;

/**
 * Serializable lets the whole bean be written out, but writing succeeds only if the TuningSet it
 * holds is serializable too, since Java serializes fields transitively.
 */
public class TuningBean implements Serializable {
    public int resIcon;
    public int resBigIcon;
    public int resHead;
    public String name;
    public TuningSet tuning;
    public int position;

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public void setResBigIcon(int resBigIcon) {
        this.resBigIcon = resBigIcon;
    }

    public void setResHead(int resHead) {
        this.resHead = resHead;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTuning(TuningSet tuning) {
        this.tuning = tuning;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
