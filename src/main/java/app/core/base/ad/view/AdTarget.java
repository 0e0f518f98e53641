package app.core.base.ad.view;

/** Something an ad can be shown on (TargetWrapper hands it on as an AdSource). */
public interface AdTarget {
}
