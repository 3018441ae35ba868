package service

/** An extension point of the page tracker that an outside library may implement. */
interface ExternalService
