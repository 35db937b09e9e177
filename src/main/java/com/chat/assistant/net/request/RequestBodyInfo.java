package com.chat.assistant.net.request;

import com.chat.assistant.net.request.info.UpdateTimerInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Turns a timer task into a request body: JSON, or a multipart form with the local images as
 * "files" parts and the images already on the server in "image_upload".
 */
public class RequestBodyInfo {
    private static RequestBodyInfo instance;
    private final Gson gson = new Gson();

    public static synchronized RequestBodyInfo getInstance() {
        if (instance == null) {
            instance = new RequestBodyInfo();
        }
        return instance;
    }

    public String getJson(UpdateTimerInfo info) {
        return gson.toJson(info);
    }

    /**
     * Every field of info becomes a text part (lists comma-joined, null fields left out); images is
     * the comma-separated mix of server URLs and local file paths.
     */
    public RequestBody convertToRequestBody(UpdateTimerInfo info, String images) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        JsonObject json = gson.toJsonTree(info).getAsJsonObject();
        json.remove("image_upload");
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonArray()) {
                List<String> items = new ArrayList<>();
                for (JsonElement item : value.getAsJsonArray()) {
                    items.add(item.getAsString());
                }
                builder.addFormDataPart(entry.getKey(), String.join(",", items));
            } else {
                builder.addFormDataPart(entry.getKey(), value.getAsString());
            }
        }
        List<String> urls = new ArrayList<>();
        if (images != null) {
            for (String image : images.split(",")) {
                image = image.trim();
                if (image.isEmpty()) {
                    continue;
                }
                if (image.contains("://")) {
                    urls.add(image);
                } else {
                    File file = new File(image);
                    if (file.exists()) {
                        builder.addFormDataPart("files", file.getName(),
                                RequestBody.create(MediaType.parse("image/*"), file));
                    }
                }
            }
        }
        builder.addFormDataPart("image_upload", String.join(",", urls));
        return builder.build();
    }
}
