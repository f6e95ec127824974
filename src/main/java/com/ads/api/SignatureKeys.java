package com.ads.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The release signatures that Admeng.checkAllDate accepts. It ships empty.
 */
public final class SignatureKeys {
	public static final List<String> signatures = new ArrayList<String>();
}
