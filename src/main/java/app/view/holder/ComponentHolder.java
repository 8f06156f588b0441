package app.view.holder;

import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerViewModel;
import androidx.fragment.app.FragmentState;
import androidx.fragment.app.FragmentStateManager;
import androidx.lifecycle.r_2;

import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.Exercise;

import app.validation.PasswordValidator;
import androidx.viewbinding.ViewBindings;
import app.binding.ShopProductBinding;
import binding.CommercialBinding;
import di.DiScope;
import parameters.ParametersHolder;
import modules.Module;
import app.workout.adapter.SessionHistoryListener;
import functions.Producer;
import collections.ArrayBackedMap;
import collections.ObjectMap;
import collections.ValueMap;
import app.ui.binding.TaggedPayload;
import state.StateSaver;
import events.Subscriber;
import listeners.ListenerRegistry;
import stacktrace.StackTraceProcessor;
import script.ExerciseFilterFragment;
import script.RegisterActivityInCalendarViewModel;
import script.FilterActivitySelectorListener;
import script.RequireFunction;
import script.PlatformFunctions;
import script.NumberValue;
import script.BreakSignal;
import script.ValidationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The four slots carry unrelated objects depending on type, and every method casts them for one
 * particular type. Calling a method meant for another type fails with ClassCastException.
 */
public class ComponentHolder {
   public int type;
   public Object primary;
    public Object secondary;
    public  Object tertiary;
    public  Object quaternary;


   public ComponentHolder(int size) {
       this.type =size;
       switch (type)
       {

           case 1:
               primary=new ObjectPool<>(10, 1);
               secondary=new ObjectMap<>();
               tertiary=new ArrayList<>();
               quaternary=new HashSet<>();
               break;

           // Fragment store layout: added fragments, active states keyed by mWho, and saved states
           // keyed by string. quaternary is not set here, but removeActive casts it as
           // FragmentManagerViewModel when a retained fragment is removed.
           case 2:
               primary=new ArrayList<>();
               secondary=new HashMap<>();
               tertiary=new HashMap<>();
               break;
           case 3:
               primary=new ArrayBackedMap<>();
               secondary=new SparseArray<>();
               tertiary=new ValueMap<>();
               quaternary=new ArrayBackedMap<>();
               break;
           case 4:
               // The global scope gets a null parent and owns the bindings. secondary is a child
               // of it sharing the same evaluator, so names defined there do not leak into the
               // global scope.
               PasswordValidator mutex =new PasswordValidator<>(5);
               this.primary=mutex;
               ComponentHolder globalScope = new ComponentHolder(null, mutex);
               tertiary=globalScope;
               secondary = globalScope.createChild();

               r_2 registry = new r_2(1);
               quaternary=registry;
               ((ComponentHolder)tertiary).registerValue("require", new RequireFunction(registry));
               // The registry's map must be filled before "require" is first called for
               // "internal.platform".
               r_2 platformRegistry = (r_2) quaternary;
               Callable platformFactory = PlatformFunctions.INTERNAL_PLATFORM;
               ((Map) platformRegistry.a).put("internal.platform", platformFactory);
               ((ComponentHolder)tertiary).registerValue("runtime.counter", new NumberValue((double)0));
               break;

           case 20:
          this.primary=new  CommercialBinding(this);
            this.secondary=new PasswordValidator<>(this);
               this.tertiary= new ListenerRegistry();
               this.quaternary = new HashSet<>();
               break;

           default:
               primary=new ObjectPool<>(256, 0);
               secondary=new ObjectPool<>(256, 0);
               tertiary=new ObjectPool<>(256, 0);
               quaternary=new ComponentSlot[32];
               break;
       }

   }

    /**
     * Scope node: primary is the parent (null at the root), secondary the evaluator, tertiary the
     * bindings, and quaternary the names that registerLocal refuses to change.
     */
    public ComponentHolder(ComponentHolder parent, PasswordValidator mutex) {
        type=5;
        this.primary = parent;
        this.quaternary = new HashMap<String, RegisterActivityInCalendarViewModel>();
        this.tertiary = new HashMap<String, RegisterActivityInCalendarViewModel>();
        this.secondary = mutex;
    }
    public ComponentHolder(ConstraintLayout root, Guideline guideline, ShopProductBinding productLeft, ShopProductBinding productRight) {
        type=18;this.primary = root;
        this.secondary = guideline;
        this.tertiary = productLeft;
        this.quaternary = productRight;
    }



    public static ComponentHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so the lookups below run against this row's root
        // whether or not it is attached.
        View root= inflater.inflate(R.layout.layout_products_shop_row, parent, false);
        if(attachToParent)
        {
            parent.addView(root);
        }
        // id always holds the last ID looked up, so the exception names the first required view
        // that was missing.
        int id;
        id=R.id.guideline;
        Guideline guideline = (Guideline)ViewBindings.findChildViewById(root, id);
        if (guideline != null) {
            id = R.id.product_left;
            View productLeftView = ViewBindings.findChildViewById(root, id);
            if (productLeftView != null) {
                ShopProductBinding productLeft = ShopProductBinding.bind(productLeftView);
               id = R.id.product_right;
                View productRightView = ViewBindings.findChildViewById(root, id);
                if (productRightView != null) {
                    ShopProductBinding productRight = ShopProductBinding.bind(productRightView);
                    return new ComponentHolder((ConstraintLayout)root, guideline, productLeft, productRight);
                }
            }
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public ComponentHolder(ConstraintLayout root, TextInputEditText learntInputEditText, TextInputLayout learntInputLayout, AppCompatTextView learntError) {
        type=13;
        this.primary = root;
        this.secondary = learntInputEditText;
        this.tertiary = learntInputLayout;
        this.quaternary = learntError;
    }

    /**
     * Both branches cast alike. Valid only on holders whose primary is a FrameLayout, such as
     * types 12 and 16.
     */
    public FrameLayout getRootFrame() {
        switch (type)
        {
            case 16:
                return (FrameLayout)primary;
            default:
                return (FrameLayout)primary;
        }
    }

    /**
     * All branches cast alike. Valid only on holders whose root is a ConstraintLayout.
     */
    public ConstraintLayout getRootLayout() {
        switch (type)
        {
            case 14:
                return (ConstraintLayout)primary;
            case 8:
                return (ConstraintLayout)primary;
            case 9:
                return (ConstraintLayout)primary;
            case 11:
                return (ConstraintLayout)primary;
            case 13:
                return (ConstraintLayout)primary;
                default:
                    return (ConstraintLayout)primary;
        }

    }

    public ComponentHolder(ConstraintLayout root, LinearLayout linear, RadioButton offsetRb, View view) {
        type=14;this.primary = root;
        this.secondary = linear;
        this.tertiary = offsetRb;
        this.quaternary = view;
    }

    public ComponentHolder(ConstraintLayout root, TextView rating, TextView tvRate, LinearLayout ratingLayout) {
        type=11;this.primary = root;
        this.secondary = rating;
        this.tertiary = tvRate;
        this.quaternary = ratingLayout;
    }

    public ComponentHolder(FrameLayout root, MaterialCardView productCard, AppCompatImageView productImage, TextView productName) {
        type=12; this.primary = root;
        this.secondary = productCard;
        this.tertiary = productImage;
        this.quaternary = productName;
    }

    public ComponentHolder(FrameLayout root, AppCompatImageView imgCoins, AppCompatImageView imgShop, ShapeableImageView profileImage) {
        type=16;this.primary = root;
        this.secondary = imgCoins;
        this.tertiary = imgShop;
        this.quaternary = profileImage;
    }

    public ComponentHolder(CardView root, ImageView progressCover, TextView name, TextView progress) {
        type=15; this.primary = root;
        this.secondary = progressCover;
        this.tertiary = name;
        this.quaternary = progress;
    }

    public ComponentHolder(LinearLayout root, TaggedPayload dayOfTheWeek, TaggedPayload month, TaggedPayload dayOfTheMonth) {
        type=7;this.primary = root;
        this.secondary = dayOfTheWeek;
        this.tertiary = month;
        this.quaternary = dayOfTheMonth;
    }


    public ComponentHolder(Throwable throwable, StackTraceProcessor stackTraceProcessor) {
        type=6;
        this.primary = throwable.getLocalizedMessage();
        this.secondary = throwable.getClass().getName();
        this.tertiary = stackTraceProcessor.process(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        // One nested holder per cause, so quaternary is null only at the innermost cause.
        this.quaternary = cause !=null ? new ComponentHolder(cause, stackTraceProcessor) : null;
    }

    public ComponentHolder(String overrideValue, Exercise params, kotlin.Pair response, SessionHistoryListener callback) {
        type=19;
        this.primary = overrideValue;
        this.secondary = params;
        this.tertiary = response;
        this.quaternary = callback;
    }




    /**
     * Inserts the key with a null value only when absent, so an existing value is never replaced.
     */
    public void addIfAbsent(Object _view) {
        if ((((ObjectMap)secondary).indexOf(_view) < 0 ? 1 : 0) != 0) {
            ((ObjectMap)secondary).put(_view, null);
        }
    }

    public void removeAdded(Fragment f) {
        synchronized ((ArrayList)primary) {
            ((ArrayList)primary).remove(f);
        }
        f.mAdded = false;
    }

    /**
     * The destination is emptied first, so it ends up holding only what primary writes into it.
     */
    public void saveInto(ArrayList destination) {
        destination.clear();
        ((StateSaver)primary).restore(destination);
    }

    public void removeActive(FragmentStateManager fragmentStateManager) {

        Fragment f = fragmentStateManager.mFragment;
        if (f.mRetainInstance) {
            ((FragmentManagerViewModel)quaternary).removeRetainedFragment(f);
        }
        // Leaves the key mapped to null instead of removing it, so the slot stays visible to
        // getFragments as a null entry until clearNulls runs. Returns quietly when there was no
        // prior entry.
        if (((HashMap)secondary).put(f.mWho, null) == null) {
            return;
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + f);
        }
    }

    public void addActive(FragmentStateManager fragmentStateManager) {

        Fragment f = fragmentStateManager.mFragment;
        // A null placeholder left by removeActive counts as absent and is overwritten. A live
        // entry is kept.
        if ((((HashMap)this.secondary).get(f.mWho) != null ? 1 : 0) != 0) {
            return;
        }
        ((HashMap)this.secondary).put(f.mWho, fragmentStateManager);
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + f);
        }
    }

    /**
     * Hands out a copy taken under the lock, so callers may iterate while the list changes. An
     * empty store yields the shared immutable empty list.
     */
    public List<Fragment> getAddedFragments() {
        if (((ArrayList)primary).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized ((ArrayList)primary) {
            return new ArrayList<Fragment>((ArrayList)primary);
        }
    }



    /**
     * Never returns null. A null result becomes a fresh empty list.
     */
    public ArrayList getSavedState() {
        ArrayList arr = (ArrayList) ((StateSaver) primary).save();
        if(arr!=null)
        {
            return arr;
        }
        else {
            return new ArrayList();
        }

    }

    public FragmentStateManager getStateByWho(String who) {
        return (FragmentStateManager) ((HashMap) secondary).get(who);
    }

    /**
     * Adding a fragment that is already present throws. mAdded is set only after the list holds
     * it.
     */
    public void addFragment(Fragment fragment) {
        if (((ArrayList)primary).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (((ArrayList)primary)) {
            ((ArrayList)primary).add(fragment);
        }
        fragment.mAdded = true;
    }

    /**
     * Checks each active fragment, then searches its child manager's store. Null placeholders are
     * skipped.
     */
    public Fragment findFragmentRecursive(String who) {
        Iterator<FragmentStateManager> iterator = ((HashMap<String, FragmentStateManager>) this.secondary).values().iterator();
        while (iterator.hasNext()) {
            FragmentStateManager fragmentStateManager = iterator.next();
            if (fragmentStateManager != null) {
                Fragment fragment = fragmentStateManager.mFragment;
                if (!who.equals(fragment.mWho)) {
                    fragment = fragment.mChildFragmentManager.mFragmentStore.findFragmentRecursive(who);
                }
                if (fragment == null) continue;
                return fragment;
            }
        }
        return null;
    }

    public List<FragmentStateManager> getActiveStates() {
        ArrayList<FragmentStateManager> result = new ArrayList<>();
        Iterator<FragmentStateManager> iterator = ((HashMap<String, FragmentStateManager>) this.secondary).values().iterator();
        while (iterator.hasNext()) {
            FragmentStateManager fragmentStateManager = iterator.next();
            if (fragmentStateManager == null) continue;
            result.add(fragmentStateManager);
        }
        return result;
    }

    public void clearNulls() {
        ((Map)secondary).values().removeAll(Collections.singleton(null));
    }

    /**
     * Null placeholders appear as null fragments, keeping one entry per active slot.
     */
    public List<Fragment> getFragments() {
        ArrayList<Fragment> result = new ArrayList<>();
        Iterator<FragmentStateManager> iterator = ((HashMap<String, FragmentStateManager>) this.secondary).values().iterator();
        while (iterator.hasNext()) {
            FragmentStateManager fragmentStateManager = iterator.next();
            if (fragmentStateManager != null) {
                result.add(fragmentStateManager.mFragment);
                continue;
            }
            result.add(null);
        }
        return result;
    }

    public Fragment findFragment(String who) {
        FragmentStateManager fragmentStateManager = (FragmentStateManager) ((HashMap)secondary).get(who);
        if (fragmentStateManager != null) {
            Fragment f = fragmentStateManager.mFragment;
            return f;
        }
        return null;
    }

    /**
     * A null state removes the key. Either way the previous state for the key is returned.
     */
    public FragmentState replaceEntry( String key,  FragmentState fragmentState) {
        if (fragmentState != null) {
            return (FragmentState) ((HashMap)this.tertiary).put(key, fragmentState);
        }
        return (FragmentState) ((HashMap)this.tertiary).remove(key);
    }

    /**
     * Depth-first post-order walk: each key's dependencies reach topList before the key itself.
     * For A needing B and C, and B needing C, visiting A yields [C, B, A].
     */
    public void visitTopological( Object key,  java.util.ArrayList topList,  java.util.HashSet seen) {
        if (topList.contains(key)) {
            return;
        }
        // seen holds only the keys on the current path, so meeting one of them again means the
        // dependency graph has a cycle.
        if (seen.contains(key)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        seen.add(key);
        java.util.ArrayList<Object> dependencies = (java.util.ArrayList)((ObjectMap)secondary).getOrDefault(key, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int count = 0; count < size; ++count) {
                Object visit = dependencies.get(count);
                visitTopological(visit, topList, seen);
            }
        }
        // Dropping the key after its subtree lets a shared dependency be reached from several
        // parents without counting as a cycle.
        seen.remove(key);
        topList.add(key);
    }

    public void addModules(java.util.List<Module> modules) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modules, "modules");
        synchronized (this) {
            ((java.util.HashSet)quaternary).addAll(modules);
            ((CommercialBinding)primary).register(modules);
        }
    }

    public void notifyListeners() {
        CommercialBinding registry = (CommercialBinding) this.primary;
        if ((DiScope) registry.scope == null) {
            registry.init();
        }
        DiScope scope = ((CommercialBinding) this.primary).getScope();
        if (scope.flags.enabled) {
            TaggedPayload payload = scope.payload;
            Iterable instances = ((HashMap) payload.instances).values();

            // Matching subscribers are copied into lists before dispatch, so dispatch runs over a
            // snapshot and not over the instances map itself.
            ArrayList subscribers = new ArrayList<>();
            for (Object element : instances) {

                if (element instanceof Subscriber) {
                    subscribers.add(element);
                }
            }
            ArrayList enabledSubscribers = new ArrayList<>();
            Iterator iterator = subscribers.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                if (((Subscriber)element).config.settings.enabled) {
                    enabledSubscribers.add(element);
                }
            }

            Iterator dispatchIterator = enabledSubscribers.iterator();

            while(dispatchIterator.hasNext()) {
                Subscriber subscriber = (Subscriber)dispatchIterator.next();
                // Each subscriber gets its own holder. The four-argument constructor discards the
                // producer, so it always carries empty parameters.
                subscriber.dispatch(new ComponentHolder((ComponentHolder) payload.owner, (DiScope) payload.scope, null, 4));
            }
        }
    }


    public ComponentHolder(ComponentHolder koin, DiScope scope, Producer getParameters) {
        type=21;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(koin, "koin");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "scope");

        this.secondary = koin;
        this.tertiary = scope;
        this.quaternary = getParameters;
        // The producer is invoked once, here. A missing producer or a null result falls back to an
        // empty ParametersHolder.
        ParametersHolder parameters = getParameters != null ? (ParametersHolder)getParameters.invoke() : null;
        if (parameters == null) {
            parameters = new ParametersHolder();
        }

        this.primary = parameters;
    }

    // The parameters factory and the flags are ignored; a default parameters holder is used.
    public ComponentHolder(ComponentHolder koin, DiScope scope, Producer getParameters, int flags) {
        this(koin, scope, null);
    }




/**
 * Walks parent scopes outward. Reaching the root without a match throws IllegalArgumentException
 * rather than returning null.
 */
public RegisterActivityInCalendarViewModel lookupValue(String variableName) {
        if (((Map<String, RegisterActivityInCalendarViewModel>)tertiary).containsKey(variableName)) {
            return ((Map<String, RegisterActivityInCalendarViewModel>)tertiary).get(variableName);
        } else {
            ComponentHolder parent = ((ComponentHolder) primary);
            if (parent != null) {
                return parent.lookupValue(variableName);
            } else {
                throw new IllegalArgumentException(String.format("%s is not defined", variableName));
            }
        }
    }
    public ComponentHolder createChild() {
       return new ComponentHolder(this, (PasswordValidator)this.secondary);
    }

    /**
     * Returns EMPTY for no elements, otherwise the last result. Stops early and returns the first
     * BreakSignal.
     */
    public RegisterActivityInCalendarViewModel evaluateList(com.google.android.gms.internal.measurement.c_2 elements) {
        RegisterActivityInCalendarViewModel result = RegisterActivityInCalendarViewModel.EMPTY;
    Iterator<Integer> iterator = elements.r();

        while(iterator.hasNext()) {
        int pc = iterator.next().intValue();
    result = ((PasswordValidator)this.secondary).evaluate(this, elements.t(pc));
        if (result instanceof BreakSignal) {
        return result;
        }
        }

        return result;
        }

    /**
     * Returns EMPTY for no elements, otherwise the last element's result. Results of the two
     * listed kinds are evaluated once more in the parent scope.
     */
    public RegisterActivityInCalendarViewModel evaluateAll(ComponentHolder parent, w0_2... elements) {
        RegisterActivityInCalendarViewModel result = RegisterActivityInCalendarViewModel.EMPTY;
       int index = 0;

       int length = elements.length;

        while(index < length) {
            w0_2 e = elements[index];
            index++;
             result = h1_2.e(e);
            ValidationUtils.validate((ComponentHolder) tertiary);
            if (result instanceof FilterActivitySelectorListener || result instanceof ExerciseFilterFragment) {
                result = ((PasswordValidator)primary).evaluate(parent, result);
            }
        }

        return result;
    }

    public boolean hasValue(String variableName) {
       boolean found;
        if (((Map<String, RegisterActivityInCalendarViewModel>)tertiary).containsKey(variableName)) {
            found = true;
        } else {
            found = false;
        }

        if (!found) {
           ComponentHolder parent = ((ComponentHolder) primary);
            found = parent != null ? parent.hasValue(variableName) : false;
        }

        return found;
    }

    /**
     * Assigns to the nearest enclosing scope that already defines the name. Only when no scope
     * defines it does the binding become local to this one.
     */
    public void registerValue(String variableName,  RegisterActivityInCalendarViewModel value) {

       if (!((Map<String, RegisterActivityInCalendarViewModel>)this.tertiary).containsKey(variableName)) {
           ComponentHolder parent = ((ComponentHolder) primary);
            if (parent != null) {
                if (parent.hasValue(variableName)) {
                    ((ComponentHolder) primary).registerValue(variableName, value);
                    return;
                }
            }
        }

        this.registerLocal(variableName, value);

    }

    public void registerLocal(String variableName, RegisterActivityInCalendarViewModel value) {

        // Names listed in quaternary are never rewritten or removed here. A null value deletes the
        // local binding instead of storing null.
        if (!((Map<String, RegisterActivityInCalendarViewModel>)this.quaternary).containsKey(variableName)) {
            if (value == null) {
                ((Map<String, RegisterActivityInCalendarViewModel>)this.tertiary).remove(variableName);
            } else {
                ((Map<String, RegisterActivityInCalendarViewModel>)this.tertiary).put(variableName, value);
            }
        }

    }
    public RegisterActivityInCalendarViewModel evaluate(RegisterActivityInCalendarViewModel ast ) {

        return ((PasswordValidator)this.secondary).evaluate(this, ast);
    }
}
