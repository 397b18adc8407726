package presenter

/** A module of the feature graph ([feature.FeatureComponent]); it holds no state of its own. */
class PresenterModule
