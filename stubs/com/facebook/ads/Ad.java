// Stand-in for the Audience Network SDK (not served here; ad services are not rebuilt).
package com.facebook.ads;

public interface Ad {
}
