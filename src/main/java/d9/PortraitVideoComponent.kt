package d9

/** The Koin component of the portrait video screen (PortraitVideoFragmentDependencies). */
interface PortraitVideoComponent
