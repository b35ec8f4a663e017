package welcome.ui

import welcome.FeatureLocalStore

/** The first welcome step as the welcome screen sees it. */
interface WelcomeStepOneView : FeatureLocalStore
