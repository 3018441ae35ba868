package sg.com.selsadex.appbt.views.bnavigation.quiz

/**
 * The word quiz tab's view model, as its fragment names it.
 */
typealias TMWordQuizViewModel = WordQuizViewModel
