/*
 * Builds a linear gradient shader sized to a view, choosing the two ends of the gradient line from
 * an orientation code.
 */
package com.app.myfutball.myfutball.Crescento;

import android.graphics.LinearGradient;
import android.graphics.Shader;

class GradientProvider {

    static Shader getShader(int mGradientStartColor, int mGradientEndColor, int mGradientOrientation, int width, int height) {
        Shader shader;

        // Codes 0 and 1 run the colors top-to-bottom and bottom-to-top, and codes 2 and 3 run them
        // left-to-right and right-to-left; CLAMP repeats the end colors past the line's ends.
        switch (mGradientOrientation) {
            case 0:
                shader = new LinearGradient(0, 0, 0, height, mGradientStartColor, mGradientEndColor, Shader.TileMode.CLAMP);
                break;
            case 1:
                shader = new LinearGradient(0, height, 0, 0, mGradientStartColor, mGradientEndColor, Shader.TileMode.CLAMP);
                break;
            case 2:
                shader = new LinearGradient(0, 0, width, 0, mGradientStartColor, mGradientEndColor, Shader.TileMode.CLAMP);
                break;
            case 3:
                shader = new LinearGradient(width, 0, 0, 0, mGradientStartColor, mGradientEndColor, Shader.TileMode.CLAMP);
                break;
            default:
                shader = new LinearGradient(0, 0, height, 0, mGradientStartColor, mGradientEndColor, Shader.TileMode.CLAMP);
        }

        return shader;
    }

}
