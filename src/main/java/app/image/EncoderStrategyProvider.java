/*
 * A ResourceDecoder that also reports the Glide EncodeStrategy for a given set of Options.
 */
package app.image;

import com.bumptech.glide.load.EncodeStrategy;

public interface EncoderStrategyProvider extends ResourceDecoder
{
    public abstract EncodeStrategy getEncodeStrategy(Options options);
}
