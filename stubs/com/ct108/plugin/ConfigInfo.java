// Stand-in for the host SDK's config; the plug-in reads none of it.
package com.ct108.plugin;

public class ConfigInfo {
}
