/*
 * Stand-in for the Linphone SDK's video display view (the SDK is not served by the registries
 * here): a plain GLSurfaceView that the video call layout places, with no video rendering.
 */
package org.linphone.mediastream.video.display;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GL2JNIView extends GLSurfaceView {

    public GL2JNIView(Context context) {
        super(context);
    }

    public GL2JNIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
