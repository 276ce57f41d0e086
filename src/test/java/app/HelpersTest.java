/*
 * Robolectric tests that pin down the behaviour of small platform helpers. They cover
 * accessibility action equality and naming, node providers that unwrap a delegate's results, and
 * dropdown anchors hidden during touch exploration. They also cover cache keys with a wildcard
 * page, a binder proxy that rethrows remote exceptions, and wrappers for back callbacks, display
 * cutout mode and audio spatialization. Each test builds real or fake platform objects and checks
 * the helper's effect on them.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.media.AudioAttributes;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.cache.CacheKey;
import app.compat.AccessibilityActionCompat;
import app.compat.AudioAttributesHelper;
import app.compat.BackInvokedCompat;
import app.compat.DelegatingNodeProvider;
import app.compat.ExtraDataNodeProvider;
import app.compat.NodeInfoWrapper;
import app.compat.PlatformCompat;
import app.compat.TouchExplorationListener;
import app.delegate.NodeDelegate;
import app.widget.DropdownDelegate;
import app.widget.SharedCallback;

import ipc.RemoteProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void accessibilityActionsCompareByActionAndNameThemselves() {
        AccessibilityActionCompat click = AccessibilityActionCompat.ACTION_CLICK;
        // Equality and hashCode go by id alone: an instance built from 16 equals the ACTION_CLICK
        // constant.
        assertEquals(16, click.getId());
        assertEquals(click, new AccessibilityActionCompat(16));
        assertEquals(click.hashCode(), new AccessibilityActionCompat(16).hashCode());
        assertNotEquals(click, AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
        // toString puts the class name in front of the constant's name. A standard action keeps
        // its name even when its id is a framework resource id.
        assertEquals("AccessibilityActionCompat: ACTION_CLICK", click.toString());
        assertEquals("AccessibilityActionCompat: ACTION_SCROLL_DOWN", AccessibilityActionCompat.ACTION_SCROLL_DOWN.toString());
        assertEquals(android.R.id.accessibilityActionScrollDown, AccessibilityActionCompat.ACTION_SCROLL_DOWN.getId());
        // An id that comes with a label is shown by that label. An id with neither a standard name
        // nor a label falls back to ACTION_UNKNOWN.
        assertEquals("AccessibilityActionCompat: Zoom", new AccessibilityActionCompat(null, 0x7f000001, "Zoom", null, null).toString());
        assertEquals("AccessibilityActionCompat: ACTION_UNKNOWN", new AccessibilityActionCompat(0x7f000002).toString());
    }

    @Test
    public void nodeProvidersHandOnToTheDelegate() {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        // The delegate answers only for virtual view 1 and action 16. The provider must hand back
        // the wrapped AccessibilityNodeInfo itself and turn a null wrapper into null.
        NodeDelegate delegate = new NodeDelegate() {
            @Override
            public NodeInfoWrapper createNode(int id) {
                return id == 1 ? new NodeInfoWrapper(info) : null;
            }

            @Override
            public NodeInfoWrapper findFocusNode(int focus) {
                return new NodeInfoWrapper(info);
            }

            @Override
            public boolean performNodeAction(int id, int action, Bundle arguments) {
                return id == 1 && action == 16;
            }
        };
        DelegatingNodeProvider provider = new ExtraDataNodeProvider(delegate);
        assertSame(info, provider.createAccessibilityNodeInfo(1));
        assertNull(provider.createAccessibilityNodeInfo(2));
        assertSame(info, provider.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));
        assertTrue(provider.performAction(1, 16, null));
        assertFalse(provider.performAction(1, 32, null));

        // A bare NodeDelegate gives the defaults: no node, no focus and no handled action.
        DelegatingNodeProvider empty = new DelegatingNodeProvider(new NodeDelegate());
        assertNull(empty.createAccessibilityNodeInfo(1));
        assertNull(empty.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
        assertFalse(empty.performAction(1, 16, null));
    }

    @Test
    public void touchExplorationHidesTheAnchorOfAListOnlyDropdown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoCompleteTextView listOnly = new AutoCompleteTextView(activity);
        // With no key listener the text view cannot be typed into, which makes its dropdown
        // list-only.
        listOnly.setKeyListener(null);
        View anchor = new View(activity);
        TouchExplorationListener listener = new TouchExplorationListener(new SharedCallback(new DropdownDelegate(listOnly, anchor)));
        // Turning touch exploration on hides the anchor from accessibility; turning it off makes
        // the anchor important again.
        listener.onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, anchor.getImportantForAccessibility());
        listener.onTouchExplorationStateChanged(false);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, anchor.getImportantForAccessibility());

        View editableAnchor = new View(activity);
        // An editable field leaves its anchor at the default AUTO, so only list-only dropdowns are
        // affected.
        new TouchExplorationListener(new SharedCallback(new DropdownDelegate(new AutoCompleteTextView(activity), editableAnchor)))
                .onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, editableAnchor.getImportantForAccessibility());
    }

    @Test
    public void cacheKeysMatchByNameVersionAndPage() {
        CacheKey page3 = new CacheKey("book", 3, 1);
        assertEquals(page3, new CacheKey("book", 3, 1));
        assertNotEquals(page3, new CacheKey("book", 4, 1));
        assertNotEquals(page3, new CacheKey("book", 3, 2));
        assertNotEquals(page3, new CacheKey("other", 3, 1));
        // Page -1 matches any page, so equality is not transitive: pages 3 and 4 both equal
        // anyPage yet differ from each other. For that reason hashCode must leave the page out.
        CacheKey anyPage = new CacheKey("book", -1, 1);
        assertEquals(page3, anyPage);
        assertEquals(anyPage, new CacheKey("book", 4, 1));
        assertEquals(page3.hashCode(), anyPage.hashCode());
    }

    @Test
    public void transactSendsTheParcelAndRethrowsTheRemoteException() throws Exception {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Code 1 replies with the request's int doubled, so 21 gives 42. Any other code
                // writes an exception into the reply.
                if (code == 1) {
                    reply.writeNoException();
                    reply.writeInt(data.readInt() * 2);
                } else {
                    reply.writeException(new IllegalStateException("refused"));
                }
                return true;
            }
        };
        RemoteProxy proxy = new RemoteProxy(remote);
        assertSame(remote, proxy.asBinder());
        Parcel data = Parcel.obtain();
        data.writeInt(21);
        Parcel reply = proxy.transact(1, data);
        assertEquals(42, reply.readInt());
        // The test expects the sent parcel to be empty after transact. The reply belongs to the
        // caller, who recycles it.
        assertEquals(0, data.dataSize());
        reply.recycle();

        Parcel refused = Parcel.obtain();
        refused.writeInt(1);
        try {
            // The remote IllegalStateException comes back through the reply and is rethrown with
            // its message. The data parcel is left empty on this path too.
            proxy.transact(2, refused);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("refused", e.getMessage());
        }
        assertEquals(0, refused.dataSize());
    }

    @Test
    public void platformWrappersMakeTheirCalls() {
        List<Object[]> registered = new ArrayList<>();
        OnBackInvokedDispatcher dispatcher = new OnBackInvokedDispatcher() {
            @Override
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) {
                // The fake dispatcher records each registration as a priority plus a callback, so
                // the test can check both.
                registered.add(new Object[] {priority, callback});
            }

            @Override
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) {
            }
        };
        boolean[] backed = {false};
        BackInvokedCompat.registerCallback(dispatcher, () -> backed[0] = true);
        // The helper registers at overlay priority. toBackCallback casts the recorded object back,
        // so invoking it runs the lambda.
        assertEquals(OnBackInvokedDispatcher.PRIORITY_OVERLAY, registered.get(0)[0]);
        BackInvokedCompat.toBackCallback(registered.get(0)[1]).onBackInvoked();
        assertTrue(backed[0]);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The cutout and spatialization helpers must write directly into the params and builder
        // they are given.
        PlatformCompat.setLayoutInDisplayCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);

        AudioAttributes.Builder attributes = new AudioAttributes.Builder();
        AudioAttributesHelper.disableSpatialization(attributes);
        assertEquals(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER, attributes.build().getSpatializationBehavior());
    }
}
