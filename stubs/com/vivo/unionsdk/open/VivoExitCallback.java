// Stand-in for vivo's account SDK (not the real one): the answer to the exit dialog.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
