package com.dw.onlyenough;

public final class Manifest {

    public final static class permission {
        /** Allows an application to receive push messages from JPush. */
        public static final String JPUSH_MESSAGE = "com.dw.onlyenough.permission.JPUSH_MESSAGE";
    }
}
