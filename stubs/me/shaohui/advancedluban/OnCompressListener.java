// Stand-in for AdvancedLuban (not served by any registry): told when a compression starts, ends or fails.
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
