package welcome.ui

import welcome.FeatureLocalStore

/** The second welcome step as the welcome screen sees it. */
interface WelcomeStepTwoListener : FeatureLocalStore
