/*
 * Timer task that clears MainActivity's exitPending flag when it fires.
 */
package com.elravo.yyb.activity;

import java.util.TimerTask;

public final class ExitResetTask extends TimerTask {
    @Override
    public final void run() {
        MainActivity.exitPending = Boolean.FALSE;
    }
}
