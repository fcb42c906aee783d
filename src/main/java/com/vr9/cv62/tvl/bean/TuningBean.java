package com.vr9.cv62.tvl.bean;

import shared.tuner.app.core.tuning.TuningSet;

import java.io.Serializable;

/**
 * Serializable, so the tuning field's TuningSet must be serializable too.
 */
public class TuningBean implements Serializable {
    public int resIcon;
    public int resBigIcon;
    public int resHead;
    public String name;
    public TuningSet tuning;
    public int position;

}
