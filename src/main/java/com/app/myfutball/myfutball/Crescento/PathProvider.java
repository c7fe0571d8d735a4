/*
 * Produces closed Path shapes for a view whose top or bottom edge is a curve. getOutlinePath
 * traces the shape with the curved edge, and getClipPath traces the sliver between that curve and
 * the view's straight edge. Both methods branch the same way. They test whether mOrientation is 0
 * (the curve bows outward to the edge) or not (it bows inward), then whether mCurveDirection is 0
 * (the bottom edge) or not (the top edge). mCurvatureHeight sets how deep the curve goes.
 */
package com.app.myfutball.myfutball.Crescento;

import android.graphics.Path;

class PathProvider {

    static Path getOutlinePath(int width, int height, int mCurvatureHeight, int mOrientation, int mCurveDirection) {
        Path mPath = new Path();
        if (mOrientation == 0) {
            if (mCurveDirection == 0) {
                mPath.moveTo(0, 0);
                mPath.lineTo(0, height - mCurvatureHeight);
                // A quadratic's midpoint lies halfway between its control point and the midpoint
                // of its ends. Ends at height - c with the control at height + c therefore put the
                // lowest point exactly at height. For example, height 200 and c 20 give ends at
                // 180, a control at 220 and a curve bottom at 200.
                mPath.quadTo(width / 2, height + mCurvatureHeight, width, height - mCurvatureHeight);
                mPath.lineTo(width, 0);
                mPath.lineTo(0, 0);
                mPath.close();
            } else {
                mPath.moveTo(0, height);
                mPath.lineTo(0, mCurvatureHeight);
                // This mirrors the bottom case: ends at c and a control at -c place the curve's
                // top exactly on y = 0 at width / 2.
                mPath.quadTo(width / 2, -mCurvatureHeight, width, mCurvatureHeight);
                mPath.lineTo(width, height);
                mPath.close();
            }
        } else if (mCurveDirection == 0) {
            mPath.moveTo(0, 0);
            mPath.lineTo(0, height);
            // Here the curve bows upward: with the control at height - c, the middle of the bottom
            // edge sits c/2 above the bottom.
            mPath.quadTo(width / 2, height - mCurvatureHeight, width, height);
            mPath.lineTo(width, 0);
            mPath.lineTo(0, 0);
            mPath.close();

        } else {
            mPath.moveTo(0, height);
            mPath.lineTo(0, 0);
            // The first control point coincides with the start, so the curve leaves the top-left
            // corner flat and sags toward the (width / 2, c) control before it rises to the
            // top-right corner.
            mPath.cubicTo(0, 0, width / 2, mCurvatureHeight, width, 0);
            mPath.lineTo(width, height);
            mPath.lineTo(0, height);
            mPath.close();
        }
        return mPath;
    }

    static Path getClipPath(int width, int height, int mCurvatureHeight, int mOrientation, int mCurveDirection) {

        Path mPath = new Path();
        if (mOrientation == 0) {
            if (mCurveDirection == 0) {
                mPath.moveTo(0, height - mCurvatureHeight);
                mPath.quadTo(width / 2, height + mCurvatureHeight, width, height - mCurvatureHeight);
                mPath.lineTo(width, 0);
                mPath.lineTo(width, height);
                mPath.lineTo(0, height);
                mPath.close();

            } else {
                mPath.moveTo(0, 0);
                mPath.lineTo(width, 0);
                mPath.lineTo(width, mCurvatureHeight);
                mPath.quadTo(width / 2, -mCurvatureHeight, 0, mCurvatureHeight);
                mPath.lineTo(0, 0);
                mPath.close();
            }
        } else if (mCurveDirection == 0) {
            mPath.moveTo(0, height);
            // A control at height - 2c lifts this curve's middle to height - c, so the traced
            // sliver is c deep at its centre.
            mPath.quadTo(width / 2, height - mCurvatureHeight * 2, width, height);
            mPath.lineTo(width, height);
            mPath.close();
        } else {
            mPath.moveTo(0, 0);
            mPath.lineTo(width, 0);
            // The control at 2c drops the curve's middle to c below the top edge, which closes a
            // sliver between the curve and y = 0.
            mPath.quadTo(width / 2, mCurvatureHeight * 2, 0, 0);
            mPath.lineTo(0, 0);
            mPath.close();
        }
        return mPath;
    }

}
