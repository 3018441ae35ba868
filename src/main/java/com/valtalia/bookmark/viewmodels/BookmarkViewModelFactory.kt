package com.valtalia.bookmark.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valtalia.bookmark.repo.BookmarkRepository

/**
 * Builds BookmarkViewModel with the application and repository given to this factory; a request
 * for any other class throws IllegalArgumentException.
 */
class BookmarkViewModelFactory(
    private val application: Application,
    private val repository: BookmarkRepository
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Also true when modelClass is a supertype such as ViewModel, because the check asks
            // whether BookmarkViewModel can be assigned to the requested class.
            modelClass.isAssignableFrom(BookmarkViewModel::class.java) -> {
                BookmarkViewModel(application, repository) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
