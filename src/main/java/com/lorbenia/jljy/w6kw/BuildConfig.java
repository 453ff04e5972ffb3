package com.lorbenia.jljy.w6kw;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
