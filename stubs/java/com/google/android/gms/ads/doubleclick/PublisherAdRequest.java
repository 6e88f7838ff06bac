package com.google.android.gms.ads.doubleclick;

/** Stand-in for the publisher ad request (an ad service, not rebuilt here). */
public class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
