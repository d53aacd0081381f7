/*
 * Turns an integer request code into the string that AcceptBuilder builds from the
 * application/json media type, a depth and a scope fragment that names nested members. The one
 * static method is a switch. Each listed code picks its own depth and fragment, several codes
 * share a branch by falling through, and any code not listed gets the default of depth 1 with an
 * empty fragment. Nothing is stored between calls, so the result depends only on the argument.
 */
package com.sellenia.mobile.data.net;

/**
 * Abstract and holding only a static member, so callers use getScopes without creating an
 * instance.
 */
public abstract class ScopesHelper {

    /**
     * Each scope fragment is a comma-separated list of JSON members written without the outer
     * braces. A nested object carries further members or values such as "limit":10. A new code
     * needs its own case above default; otherwise it quietly gets the default result.
     */
    public static String getScopes(int formatRequest){
        // Every branch, default included, reassigns this, so the initial value is never what gets
        // returned.
        String scope ="";
        switch(formatRequest){
            case 4:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(1)
                        .addScopes("\"user\":{}")
                        .build();
                break;
            case 13:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(2)
                        .addScopes("\"work_hours\":{},\"contacts\":{},\"nearest_stations\":{},\"additional_attributes\":{},\"photos\":{\"limit\":1},\"business_account\":{},\"cover\":{}")
                        .build();
                break;
            case 16:
                // Holds every case 13 member plus rating_history, project and about_company, and
                // photos here has no limit, where case 13 uses "limit":1.
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(2)
                        .addScopes("\"rating_history\":{},\"cover\":{},\"project\":{},\"work_hours\":{},\"contacts\":{},\"additional_attributes\":{},\"about_company\":{},\"photos\":{},\"business_account\":{},\"nearest_stations\":{}")
                        .build();
                break;
            case 19:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"filial\":{\"project\":{}},\"user\":{},\"review\":{\"user\":{},\"filial\":{\"business_account\":{}}, \"official_answer\":{ \"business_account\":{}}}")
                        .build();
                break;
            case 20:
                // Close to case 19, but filial also takes cover, there is no top-level user, and
                // review.filial is an empty object where case 19 asks for its business_account.
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"filial\":{\"cover\":{},\"project\":{}},\"review\":{\"user\":{},\"filial\":{}, \"official_answer\":{ \"business_account\":{}}}")
                        .build();
                break;
            case 21:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(2)
                        .addScopes("\"filial\":{\"project\":{}},\"user\":{\"project\":{}}")
                        .build();
                break;
            // Codes 23 and 28 fall through to one builder, so changing this fragment changes both.
            case 23:
            case 28:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"project\":{},\"photos\":{\"review\":{}},\"filial\":{\"cover\":{},\"photos\":{\"filial\":{},\"user\":{}},\"business_account\":{}}, \"official_answer\":{\"business_account\":{}},\"user\":{\"project\":{}}, \"business_account\":{}")
                        .build();
                break;
            // Codes 27, 44 and 59 share this branch through fall-through.
            case 27:
            case 44:
            case 59:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"user\":{\"project\":{}}, \"granted_awards\":{\"category\":{}}, \"official_answer\":{\"business_account\":{}},\"photos\":{\"filial\":{},\"limit\":10,\"user\":{}},\"filial\":{\"business_account\":{},\"additional_attributes\":{}}")
                        .build();
                break;
            case 29:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"awards\":{\"category\":{}},\"followers\":{},\"followings\":{},\"project\":{},\"business_accounts\":{\"project\":{}}")
                        .build();
                break;
            // Cases 31, 38, 45, 56, 57 and 70 each build the same value as default. Because each
            // has its own branch, editing default leaves them unchanged.
            case 31:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(1)
                        .addScopes("")
                        .build();
                break;
            case 32:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"parent\":{\"business_account\":{},\"user\":{\"project\":{}}},\"user\":{\"project\":{}},\"business_account\":{},\"commented_object\":{\"photos\":{\"review\":{}},\"filial\":{\"photos\":{},\"business_account\":{}}, \"official_answer\":{\"business_account\":{}}}")
                        .build();
                break;
            case 33:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(2)
                        .addScopes("\"filial\":{\"cover\":{},\"contacts\":{},\"business_account\":{},\"photos\":{},\"nearest_stations\":{},\"work_hours\":{}}")
                        .build();
                break;
            case 34:
            case 35:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"user\":{\"project\":{}}, \"business_account\":{},\"parent\":{\"user\":{},\"business_account\":{}}")
                        .build();
                break;
            case 37:
            case 58:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"comment\":{\"parent\":{\"business_account\":{},\"user\":{}},\"user\":{},\"business_account\":{}}")
                        .build();
                break;
            case 38:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(1)
                        .addScopes("")
                        .build();
                break;
            case 40:
                // Not every value is a nested object: "with_owner" holds a string, and "limit"
                // appears at two levels, 1 inside photos and 2 inside best_filials.
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(2)
                        .addScopes("\"best_filials\":{\"photos\":{\"with_owner\":\"true\",\"limit\":1},\"business_account\":{},\"limit\":2}")
                        .build();
                break;
            case 42:
                // The only branch with an empty fragment whose depth is 2 rather than 1.
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(2)
                        .addScopes("")
                        .build();
                break;
            case 45:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(1)
                        .addScopes("")
                        .build();
                break;
            case 48:
                // Wraps under events a review scope much like the case 27/44/59 fragment, with
                // project added and granted_awards dropped.
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"events\":{\"user\":{},\"review\":{\"project\":{},\"user\":{\"project\":{}},\"official_answer\":{\"business_account\":{}},\"photos\":{\"filial\":{},\"limit\":10,\"user\":{}},\"filial\":{\"business_account\":{},\"additional_attributes\":{}}}}")
                        .build();
                break;
            case 49:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(2)
                        .addScopes("\"accounts\":{},\"subscriptions\":{}")
                        .build();
                break;
            case 51:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"review\":{\"granted_awards\":{\"category\":{}}}")
                        .build();
                break;
            case 53:
                // Unlike every other branch, addScopes is never called, so the scope part stays at
                // whatever state AcceptBuilder starts in.
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(1)
                        .build();
                break;
            case 55:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(2)
                        .addScopes("\"filial\":{\"additional_attributes\":{}},\"user\":{\"project\":{}}, \"official_answer\":{\"business_account\":{}},\"photos\":{\"limit\":10},\"filial\":{\"business_account\":{},\"additional_attributes\":{}}")
                        .build();
                break;
            case 56:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(1)
                        .addScopes("")
                        .build();
                break;
            case 57:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(1)
                        .addScopes("")
                        .build();
                break;
            case 70:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(1)
                        .addScopes("")
                        .build();
                break;
            case 72:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(1)
                        .addScopes("\"last_message\":{}")
                        .build();
                break;
            case 84:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"authors\":{\"user\":{\"project\":{}}}")
                        .build();
                break;
            case 85:
                // The case 84 authors scope with a styles member carrying "version":1 added in
                // front.
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"styles\":{\"version\":1}, \"authors\":{\"user\":{\"project\":{}}}")
                        .build();
                break;
            case 86:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(2)
                        .addScopes("\"sender\":{\"project\":{}},\"recipient\":{\"project\":{}}")
                        .build();
                break;
            case 89:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(2)
                        .addScopes("\"project\":{}")
                        .build();
                break;
            case 90:
                // The same members as case 23/28, wrapped inside a single "object" member.
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"object\":{\"project\":{},\"photos\":{\"review\":{}},\"filial\":{\"cover\":{},\"photos\":{\"filial\":{},\"user\":{}},\"business_account\":{}}, \"official_answer\":{\"business_account\":{}},\"user\":{\"project\":{}}, \"business_account\":{}}")
                        .build();
                break;
            case 91:
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"awards\":{\"category\":{}}")
                        .build();
                break;
            case 92:
                // Differs from case 91 only in using the singular key "award".
                scope = new AcceptBuilder().addMime("application/json")
                        .addDepth(3)
                        .addScopes("\"award\":{\"category\":{}}")
                        .build();
                break;
            // Any code not listed above, negative values included, lands here with depth 1 and an
            // empty fragment.
            default:
                scope = new AcceptBuilder().addMime("application/json")
                    .addDepth(1)
                    .addScopes("")
                    .build();
                break;
        }
        return scope;
    }
}
