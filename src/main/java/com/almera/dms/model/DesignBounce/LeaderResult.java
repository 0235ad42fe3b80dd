/*
 * Three lists of leaders: designers, builders and general Leader entries, each list with its own
 * type.
 */
package com.almera.dms.model.DesignBounce;

import com.almera.dms.model.response.Result;

import java.util.List;

public class LeaderResult extends Result {

    public List<DesignLeader> designers;

    public List<BuilderLeader> builders;

    public List<Leader> leader;

}
