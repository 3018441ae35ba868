package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer

/**
 * Where the sleep timer keeps its target: [SleepTimerPreferences].
 */
interface TimerPreferences
