package com.ixvera.blackrabbit.ui.course.bean;

import java.util.List;

/**
 * A chapter of a course (curriculum/curriculum/querySectionList) with its sections. select is
 * client-side: whether the chapter is expanded.
 */
public class CourseStudyBean {
    private String id;
    private String chapterTitle;
    private List<SectionListDTO> sectionList;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public List<SectionListDTO> getSectionList() {
        return sectionList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A section. sectionType 1 图文, 2 视频, 3 图文视频; isCharge 1 = members only; isStudy 1 =
     * studied by this user. The section pages also read its text and video.
     */
    public static class SectionListDTO {
        private Integer id;
        private int isStudy;
        private int sectionType;
        private int isCharge;
        private String sectionTitle;
        private String sectionContent;
        private String videoUrl;

        public Integer getId() {
            return id;
        }

        public int getIsStudy() {
            return isStudy;
        }

        public int getSectionType() {
            return sectionType;
        }

        public int getIsCharge() {
            return isCharge;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public String getSectionContent() {
            return sectionContent;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
