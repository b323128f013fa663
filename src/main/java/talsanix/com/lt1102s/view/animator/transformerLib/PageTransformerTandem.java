package talsanix.com.lt1102s.view.animator.transformerLib;

import android.view.View;

/**
 * Pages move side by side, like a plain slide: every page is kept neutral. The other transformers
 * start from it and leave pages off screen neutral.
 */
public class PageTransformerTandem extends BasePageTransformer {

    /**
     * rotationY is not used: this transformer does not rotate.
     */
    public PageTransformerTandem(float rotationY) {
    }

    @Override
    public void touch2Left(View view, float position) {
        other(view, position);
    }

    @Override
    public void touch2Right(View view, float position) {
        other(view, position);
    }

    @Override
    public void other(View view, float position) {
        view.setAlpha(1);
        view.setRotationY(0);
        view.setTranslationX(0);
        view.setScaleX(1);
        view.setScaleY(1);
    }
}
