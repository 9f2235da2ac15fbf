package com.lanrilor.parent.model.tool.award;

import java.util.List;

/**
 * The choices of the award form: types with their sub-types, grades and levels.
 */
public class AwardTypeModel {

    public static class WinType {
        private String typeName;
        private List<WinTypeChild> typeList;

        public String getTypeName() {
            return typeName;
        }

        public List<WinTypeChild> getTypeList() {
            return typeList;
        }
    }

    public static class WinTypeChild {
        private int id;
        private String entryName;

        public int getId() {
            return id;
        }

        public String getEntryName() {
            return entryName;
        }
    }

    /**
     * An award grade. The picker shows its name.
     */
    public static class WinLevel {
        private int id;
        private String gradeName;

        public int getId() {
            return id;
        }

        public String getGradeName() {
            return gradeName;
        }

        @Override
        public String toString() {
            return gradeName;
        }
    }

    /**
     * An award level. The picker shows its name.
     */
    public static class WinLevelType {
        private int id;
        private String levelName;

        public int getId() {
            return id;
        }

        public String getLevelName() {
            return levelName;
        }

        @Override
        public String toString() {
            return levelName;
        }
    }
}
