/*
 * Groups companion creatives with their required attribute. A null creative list becomes an empty
 * one, so callers can always iterate.
 */
package app.ads;

import java.util.Collections;
import java.util.List;

public class CompanionAds {

    public final String required;

    public final List<CompanionCreative> creatives;

    public CompanionAds() {
        required = null;
        creatives = Collections.emptyList();
    }

    public CompanionAds(final String required, final List<CompanionCreative> creatives) {
        this.required = required;
        // A given list is wrapped read-only rather than copied, so later changes to it show
        // through.
        this.creatives = creatives == null ? Collections.<CompanionCreative>emptyList() :
            Collections.unmodifiableList(creatives);
    }

    public List<CompanionCreative> getCreatives() {
        return Collections.unmodifiableList(creatives);
    }

    public String toString() {
        // With no creatives the description is empty, so an advert without companions adds nothing
        // to its printout.
        if (!creatives.isEmpty()) {
            final StringBuilder description = new StringBuilder();
            description.append("\\n*Companion Ads, required:").append(required);
            description.append("\\n**Companion Creatives:");

            for (final CompanionCreative creative : creatives) {
                description.append(creative.toString());
            }

            return description.toString();
        }

        return "";
    }
}
