package talsanix.com.lt1102s.view.animator.transformerLib;

import android.view.View;

/**
 * Cube-like: each page turns about the edge it shares with its neighbour.
 */
public class PageTransformer3D extends PageTransformerTandem {

    private float mRotationY;

    /**
     * rotationY is the largest angle; beyond +-90 (e.g. the default -1000) 45 degrees is used.
     */
    public PageTransformer3D(float rotationY) {
        super(rotationY);
        this.mRotationY = Math.abs(rotationY) > 90 ? 45 : rotationY;
    }

    @Override
    public void touch2Left(View view, float position) {
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight() / 2f);
        view.setRotationY(mRotationY * position);
    }

    @Override
    public void touch2Right(View view, float position) {
        view.setPivotX(0);
        view.setPivotY(view.getHeight() / 2f);
        view.setRotationY(mRotationY * position);
    }
}
