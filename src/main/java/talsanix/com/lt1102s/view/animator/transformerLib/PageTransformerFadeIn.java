package talsanix.com.lt1102s.view.animator.transformerLib;

import android.view.View;

/**
 * Pages slide as usual and fade by their distance from the centre.
 */
public class PageTransformerFadeIn extends PageTransformerTandem {

    /**
     * rotationY is not used: this transformer does not rotate.
     */
    public PageTransformerFadeIn(float rotationY) {
        super(rotationY);
    }

    @Override
    public void touch2Left(View view, float position) {
        view.setAlpha(1 + position);
    }

    @Override
    public void touch2Right(View view, float position) {
        view.setAlpha(1 - position);
    }
}
