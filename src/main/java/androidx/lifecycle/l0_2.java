/*
 * Lazily resolves one ViewModel instance. The first getValue call obtains a factory and a store
 * from the two producer functions, asks a ViewModelProvider for the requested class and caches the
 * result in d. Later calls return the cached instance without invoking either producer again.
 */
package androidx.lifecycle;

import base.Lazy;
import checks.NullChecks;
import classes.ClassMapping;
import functions.Function0;
import reflect.KotlinClass;

public final class l0_2<VM extends ViewModel> implements Lazy {
    public final KotlinClass<VM> a;
    public final Function0<ViewModelStore> b;
    public final Function0<ViewModelProvider.Factory> c;
    /**
     * Cached instance, null until the first getValue call completes; nothing resets it afterwards.
     */
    public VM d;

    public l0_2(KotlinClass<VM> viewModelClass, Function0<? extends ViewModelStore> storeProducer, Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        NullChecks.checkParameterNotNull(viewModelClass, "viewModelClass");
        this.a = viewModelClass;
        this.b = (Function0<ViewModelStore>) storeProducer;
        this.c = (Function0<ViewModelProvider.Factory>) factoryProducer;
    }

    // Creates the view model on first access and caches it afterwards.
    @Override
    public Object getValue() {
        ViewModel viewModel = this.d;
        if (viewModel == null) {
            // The factory producer runs before the store producer, and both run only when d is
            // still null.
            ViewModelProvider.Factory factory = this.c.invoke();
            ViewModelStore store = this.b.invoke();
            viewModel = new ViewModelProvider(store, factory).get(ClassMapping.javaClassOf(this.a));
            this.d = (VM) viewModel;
        }
        return viewModel;
    }
}
