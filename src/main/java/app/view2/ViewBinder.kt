package app.view2

/**
 * A screen whose views are looked up once its layout exists: bindViews runs with the provider that
 * finds them by id.
 */
interface ViewBinder {
    fun bindViews(provider: ViewProvider)
}
