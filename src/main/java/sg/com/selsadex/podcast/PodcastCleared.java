package sg.com.selsadex.podcast;

public final class PodcastCleared extends com.bumptech.glide.d_2 {
    /**
     * It carries no data, so one shared instance serves every use.
     */
    public static final PodcastCleared INSTANCE = new PodcastCleared();
}
