/*
 * Lists poster signature templates, each with an id, a name, a thumbnail and its TemplateItem
 * entries.
 */
package com.almera.dms.model.response;

import java.util.List;

public class GetPosterSignatureTemplate extends Result {
    public List<PosterSignatureTemplate> template;

    public static class PosterSignatureTemplate {

        public String template_id;
        public String name;
        public String pic_thumb;
        public List<TemplateItem> item;
    }
}
