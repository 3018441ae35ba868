/*
 * Links a work spec id, which may be null, to a prerequisite id.
 */
package app.storage2

class WorkDependency(val workSpecId: String?, val prerequisiteId: String)
