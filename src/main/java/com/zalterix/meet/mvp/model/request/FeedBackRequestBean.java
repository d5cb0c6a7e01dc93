/*
 * Collects the pieces of an OkHttp multipart request: each text value is already a RequestBody,
 * and images is a list of MultipartBody.Part. Whoever builds each RequestBody chooses its content
 * and media type, since this class only stores them. Every field is null until set.
 */
package com.zalterix.meet.mvp.model.request;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackRequestBean {

    /**
     * Held as RequestBody rather than String, so these values arrive already encoded as request
     * parts.
     */
    private RequestBody description;
    private RequestBody descriptionImage;
    private RequestBody name;
    private RequestBody contact;
    private RequestBody userAgent;
    private RequestBody appVersion;
    /**
     * The list reference is stored as given, so changes to the caller's list show through
     * getImages; it may be null or empty.
     */
    private List<MultipartBody.Part> images;

    public List<MultipartBody.Part> getImages() {
        return images;
    }

    public void setImages(List<MultipartBody.Part> images) {
        this.images = images;
    }

    public RequestBody getDescription() {
        return description;
    }

    public void setDescription(RequestBody description) {
        this.description = description;
    }

    public RequestBody getDescriptionImage() {
        return descriptionImage;
    }

    public void setDescriptionImage(RequestBody descriptionImage) {
        this.descriptionImage = descriptionImage;
    }

    public RequestBody getName() {
        return name;
    }

    public void setName(RequestBody name) {
        this.name = name;
    }

    public RequestBody getContact() {
        return contact;
    }

    public void setContact(RequestBody contact) {
        this.contact = contact;
    }

    public RequestBody getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(RequestBody userAgent) {
        this.userAgent = userAgent;
    }

    public RequestBody getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(RequestBody appVersion) {
        this.appVersion = appVersion;
    }
}
