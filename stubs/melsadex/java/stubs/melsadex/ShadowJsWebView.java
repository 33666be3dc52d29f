/*
 * Stand-in for the WebView's JavaScript engine on the Robolectric host, whose WebView runs no
 * JavaScript. Registered for the SDK's tests (robolectric.properties "shadows="), it keeps
 * Robolectric's WebView shadow and adds what the ad SDK's web views need: every script given to
 * evaluateJavascript runs in a JavaScript engine (Mozilla Rhino), one global scope per web view,
 * where the objects added with addJavascriptInterface are reachable under their names; the
 * script's value reaches the callback as a WebView gives it (JSON text, "null" for
 * undefined/null), posted to the main thread.
 */
package stubs.melsadex;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowJsWebView extends ShadowWebView {
  private ScriptableObject scope;

  private ScriptableObject scope(Context cx) {
    if (scope == null) {
      scope = cx.initStandardObjects();
    }
    return scope;
  }

  private static Context enter() {
    Context cx = Context.enter();
    cx.setOptimizationLevel(-1);
    cx.setLanguageVersion(Context.VERSION_ES6);
    // Java strings, numbers and booleans handed back by the bridges become plain JS values
    cx.getWrapFactory().setJavaPrimitiveWrap(false);
    return cx;
  }

  @Implementation
  @Override
  protected void addJavascriptInterface(Object object, String name) {
    super.addJavascriptInterface(object, name);
    Context cx = enter();
    try {
      ScriptableObject global = scope(cx);
      ScriptableObject.putProperty(global, name, Context.javaToJS(object, global));
    } finally {
      Context.exit();
    }
  }

  @Implementation
  @Override
  protected void removeJavascriptInterface(String name) {
    super.removeJavascriptInterface(name);
    if (scope != null) {
      scope.delete(name);
    }
  }

  @Implementation
  @Override
  protected void evaluateJavascript(String script, ValueCallback<String> callback) {
    super.evaluateJavascript(script, callback);
    String value;
    Context cx = enter();
    try {
      ScriptableObject global = scope(cx);
      Object result = cx.evaluateString(global, script, "webview", 1, null);
      value = toWebViewValue(cx, global, result);
    } catch (RhinoException e) {
      // an uncaught error ends the script without a value, as in a WebView
      value = "null";
    } finally {
      Context.exit();
    }
    if (callback != null) {
      String answer = value;
      new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(answer));
    }
  }

  @Implementation
  @Override
  protected void destroy() {
    super.destroy();
    scope = null;
  }

  private static String toWebViewValue(Context cx, ScriptableObject global, Object result) {
    if (result == null || result instanceof Undefined) {
      return "null";
    }
    Object json = NativeJSON.stringify(cx, global, result, null, null);
    return json instanceof String ? (String) json : "null";
  }
}
