/*
 * Holds two lists read from data through getters only: vehicle-type labels and steward companies.
 * Label is the only part with mutable state, a selected flag.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import java.util.List;

public class LabelBean {

    private List<Label> vehicleTypeList;
    private List<StewardCom> stewardComList;

    public List<StewardCom> getStewardComList() {
        return stewardComList;
    }

    public List<Label> getVehicleTypeList() {
        return vehicleTypeList;
    }

    /**
     * One vehicle type with its display name and lowest day rent, both kept as strings.
     */
    public static class Label {

        private String vehType;
        private String lowestDayRent;
        private String name;
        /**
         * The only field with a setter. Selection lives on the bean itself, so every holder of the
         * same Label instance sees the change.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public String getVehType() {
            return vehType;
        }

        public String getLowestDayRent() {
            return lowestDayRent;
        }
    }

    /**
     * Pairs a steward company id with its display name; it has no setters.
     */
    public static class StewardCom {

        private String stewardComId;
        private String stewardComName;


        public String getStewardComId() {
            return stewardComId;
        }

        public String getStewardComName() {
            return stewardComName;
        }
    }
}
