/*
 * Turns a TransType into the matching BasePageTransformer subclass and passes each one a rotationY
 * value. The one-argument form uses -1000 for that value.
 */
package talsanix.com.lt1102s.view.animator.transformerLib;

import androidx.viewpager.widget.ViewPager;

public class MyTransformer {
    public static ViewPager.PageTransformer getMyTransformer(TransType transType) {
        return getMyTransformer(transType, -1000);
    }

    public static ViewPager.PageTransformer getMyTransformer(TransType transType, float rotationY) {
        BasePageTransformer target = null;
        // Each of the five TransType constants has a case, so any non-null type yields a
        // transformer. A null type makes the switch throw NullPointerException.
        switch (transType) {
            case H3D:
                target = (new PageTransformer3D(rotationY));
                break;
            case H3DINTO:
                target = (new PageTransformer3DInTo(rotationY));
                break;
            case FADEIN:
                target = (new PageTransformerFadeIn(rotationY));
                break;
                case TANDEM:
                    target = (new PageTransformerTandem(rotationY));
                    break;
                case OVERLAP:
                    target = (new PageTransformerOverlap(rotationY));
                    break;

        }
        return target;
    }
}
