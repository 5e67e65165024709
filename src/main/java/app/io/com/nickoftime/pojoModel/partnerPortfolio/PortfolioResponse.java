/*
 * Holds a salon's portfolio as Gson reads it: a status and one Result per image, which links an
 * image string to its own id and to its salon's id.
 */
package app.io.com.nickoftime.pojoModel.partnerPortfolio;

import java.util.List;

/** Answer to "works_list": a salon's portfolio images. */
public class PortfolioResponse {
    private String status;
    private List<Result> result;

    public String getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String id;
        private String salon_id;
        /**
         * getWorkImage returns this image string exactly as the server sent it.
         */
        private String work_image;

        public String getId() {
            return id;
        }

        public String getSalonId() {
            return salon_id;
        }

        public String getWorkImage() {
            return work_image;
        }
    }
}
