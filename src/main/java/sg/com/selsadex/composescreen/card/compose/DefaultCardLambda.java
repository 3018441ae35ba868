/*
 * Holds the arguments of a six-parameter card call so Compose can replay it from a restart scope.
 * invoke takes the Composer and an Integer, ignores the Integer's value, and reissues the call
 * with the stored flags plus bit 0 through updateChangedFlags. The kind field picks the target: 0
 * re-enters DefaultCardKt.defaultCard, which is how defaultCard registers itself. Kind 1 calls
 * FeaturedStoryCard with an extra 0, and any other value calls StandardCard. The four Function1
 * slots are passed in the positions they were received.
 */
package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.content.ContentData;
import app.coroutine.UnitObject;
import app.util4.AppHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DefaultCardLambda implements Function2 {
    public final int kind;
    public final ContentData model;
    public final Modifier modifier;
    public final Function1 firstSlot;
    public final Function1 secondSlot;
    public final Function1 thirdSlot;
    public final Function1 fourthSlot;
    public final int flags;

    /**
     * The seventh argument is stored as flags and the eighth as kind, so a caller passing (...,
     * changed, 0) gets the defaultCard branch.
     */
    public DefaultCardLambda(ContentData articleData, Modifier modifier,
            Function1 card, Function1 vm, Function1 description, Function1 resource, int type, int schedule) {
        this.kind = schedule;
        this.model = articleData;
        this.modifier = modifier;
        this.firstSlot = card;
        this.secondSlot = vm;
        this.thirdSlot = description;
        this.fourthSlot = resource;
        this.flags = type;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer;
        switch (this.kind) {
            case 0: {
                composer = (Composer) value;
                ((Integer) changed).getClass();
                DefaultCardKt.defaultCard(this.model, this.modifier, this.firstSlot, this.secondSlot, this.thirdSlot, this.fourthSlot, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return UnitObject.INSTANCE;
            }
            case 1:
                composer = (Composer) value;
                ((Integer) changed).getClass();
                featured.FeaturedStoryCardKt.FeaturedStoryCard(this.model, this.modifier, this.firstSlot, this.secondSlot, this.thirdSlot, this.fourthSlot, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                return UnitObject.INSTANCE;
            default:
                composer = (Composer) value;
                ((Integer) changed).getClass();
                StandardCardKt.StandardCard(this.model, this.modifier, this.firstSlot, this.secondSlot, this.thirdSlot, this.fourthSlot, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return UnitObject.INSTANCE;
        }
    }
}
