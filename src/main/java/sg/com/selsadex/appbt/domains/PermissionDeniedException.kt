/*
 * Exception with an empty message that carries no other data.
 */
package sg.com.selsadex.appbt.domains

class PermissionDeniedException : Exception("")
