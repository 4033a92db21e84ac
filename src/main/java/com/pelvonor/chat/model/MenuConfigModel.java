package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端下发的菜单 / 榜单配置。pick 为 "1" 的项默认选中。
 */
public class MenuConfigModel {

    /**
     * 一个榜单页，children 为其下的分类标签。
     */
    public static class Rank {
        private String label;
        private String pick;
        private List<Children> children;

        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
        public String getPick() { return pick; }
        public void setPick(String pick) { this.pick = pick; }
        public List<Children> getChildren() { return children; }
        public void setChildren(List<Children> children) { this.children = children; }
    }

    /**
     * 分类标签，可整体放进 Bundle（"tabs"）。
     */
    public static class Children implements Serializable {
        private String name;
        private String label;
        private String pick;
        private String style;
        private String below_type;
        private String below_text;
        private String game_type;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
        public String getPick() { return pick; }
        public void setPick(String pick) { this.pick = pick; }
        public String getStyle() { return style; }
        public void setStyle(String style) { this.style = style; }
        public String getBelow_type() { return below_type; }
        public void setBelow_type(String below_type) { this.below_type = below_type; }
        public String getBelow_text() { return below_text; }
        public void setBelow_text(String below_text) { this.below_text = below_text; }
        public String getGame_type() { return game_type; }
        public void setGame_type(String game_type) { this.game_type = game_type; }
    }
}
