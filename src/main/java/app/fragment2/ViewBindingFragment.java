package app.fragment2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.dialog.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

/**
 * Fragment base that builds its Hilt component lazily, wraps its context so that code using it can
 * reach the fragment, and injects itself once on attach.
 */
public abstract class ViewBindingFragment<viewBinding extends ViewBinding> extends BaseFragment<viewBinding> implements GeneratedComponentManager<Object>
{
    // #region FIELDS:public
    public ContextWrapper contextWrapper;
    // #endregion FIELDS
    
    // #region FIELDS:volatile
    public volatile FragmentComponentManager componentManager;
    // #endregion FIELDS
    
    // #region FIELDS:final
    public final Object lock;
    // #endregion FIELDS
    
    // #region FIELDS:public
    public boolean injected;
    // #endregion FIELDS
    
    // #region constructors
    public ViewBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends viewBinding> bindingFactory)
    {
        super(bindingFactory);
        
        // #region FIELDS:final:init
        lock = new Object();
        // #endregion FIELDS:final:init
        
        // #region FIELDS:public:init
        injected = false;
        // #endregion FIELDS:public:init
    }
    // #endregion constructors
    
    // #region methods:public
    // #region IMPLEMENTATION:GeneratedComponentManager
    @Override
    public final Object generatedComponent()
    {
        // Double-checked locking. The volatile field lets this unlocked read skip the lock once it
        // is set, and the second check inside the lock stops two threads from each creating a
        // manager.
        if (componentManager == null)
        {
            synchronized (lock)
            {
                if (componentManager == null)
                {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    // #endregion IMPLEMENTATION:GeneratedComponentManager
    
    @Override
    public Context getContext()
    {
        // Without a base context, before attach or after detach, this returns null instead of
        // building a wrapper around null or handing out the former activity's wrapper.
        if (super.getContext() == null)
        {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }
    // #endregion methods:public
    
    // #region methods:public
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    /**
     * Both attach overloads run the same two steps. The injected flag keeps injection to the first
     * of them.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a fragment-aware context, so they can reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    // #endregion methods:public
    
    // #region methods:public
    public void injectIfNeeded()
    {
        // The flag is set before injecting. If inject throws, no later attach retries it.
        if (!injected)
        {
            injected = true;
            FragmentInjector injector = (FragmentInjector)generatedComponent();
            // This cast means only a TroubleshootReasonsFragment can be injected; any other subclass
            // throws ClassCastException here.
            injector.inject((TroubleshootReasonsFragment)this);
        }
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        
        ContextWrapper cwrapper = contextWrapper;
        // A fragment reattached to a different activity would keep a wrapper around the old one,
        // so that case fails this check.
        Preconditions.checkState(((cwrapper == null) || (FragmentComponentManager.findActivity(cwrapper) == activity)), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        
        ensureContext();
        
        injectIfNeeded();
    }
    // #endregion methods:public
    
    // #region methods:final:public
    public final void ensureContext()
    {
        // The wrapper is created once and kept across later attaches.
        if (contextWrapper == null)
        {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }
    // #endregion methods:final:public
}
