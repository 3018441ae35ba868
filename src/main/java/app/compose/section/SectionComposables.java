package app.compose.section;

public abstract class SectionComposables {
    public static final androidx.compose.runtime.internal.a_2 composableLambda;

    static {
        NoOpSectionTitle noOpSectionTitle = NoOpSectionTitle.INSTANCE;
        // Built once at class load from the shared NoOpSectionTitle instance.
        composableLambda = new androidx.compose.runtime.internal.a_2(1445657579, noOpSectionTitle, false);
    }
}
