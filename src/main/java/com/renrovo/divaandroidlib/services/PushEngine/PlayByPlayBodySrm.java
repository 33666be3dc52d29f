/*
 * Body for SRM items: current and aggregate scores, plus full, short and code names for two
 * opponents, A and B, all kept as strings. Its hash over all ten fields is what PlayByPlay uses to
 * compare bodies.
 */
package com.renrovo.divaandroidlib.services.PushEngine;

import java.util.Objects;

public class PlayByPlayBodySrm extends PlayByPlayBody {
    public final String scoreA;
    public final String scoreB;
    /**
     * The parser treats the aggregate scores as optional and stores empty strings when they are
     * absent; the other eight fields are required.
     */
    public final String aggregateScoreA;
    public final String aggregateScoreB;
    public final String opponentNameA;
    public final String opponentNameB;
    public final String opponentShortNameA;
    public final String opponentShortNameB;
    public final String opponentCodeA;
    public final String opponentCodeB;

    /**
     * All ten parameters are Strings, so the compiler cannot catch swapped arguments; callers must
     * keep the order shown, with A before B.
     */
    public PlayByPlayBodySrm(String scoreA,
                      String scoreB,
                      String aggregateScoreA,
                      String aggregateScoreB,
                      String opponentNameA,
                      String opponentNameB,
                      String opponentShortNameA,
                      String opponentShortNameB,
                      String opponentCodeA,
                      String opponentCodeB) {
        this.scoreA = scoreA;
        this.scoreB = scoreB;
        this.aggregateScoreA = aggregateScoreA;
        this.aggregateScoreB = aggregateScoreB;
        this.opponentNameA = opponentNameA;
        this.opponentNameB = opponentNameB;
        this.opponentShortNameA = opponentShortNameA;
        this.opponentShortNameB = opponentShortNameB;
        this.opponentCodeA = opponentCodeA;
        this.opponentCodeB = opponentCodeB;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                scoreA,
                scoreB,
                aggregateScoreA,
                aggregateScoreB,
                opponentNameA,
                opponentNameB,
                opponentShortNameA,
                opponentShortNameB,
                opponentCodeA,
                opponentCodeB
        );
    }
}
