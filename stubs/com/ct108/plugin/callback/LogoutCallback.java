// Stand-in for the host SDK's exit callback.
package com.ct108.plugin.callback;

public interface LogoutCallback {
}
