/*
 * Holds one server address record: a primary ip, a domain, optional backup and area ip lists, and
 * a note. Each list getter picks one element at random and returns null when its list is absent.
 * Equality and hash code consider only ip and domain, so records differing just in the lists or
 * the note are equal.
 */
package com.huawei.byod.sdk.server;

import java.util.Random;

/**
 * 访问类,封装单一地址的信息
 */
public final class AccessEntry {

    // 访问ip
    public String ip;

    // 访问的域名
    public String domain;

    // 备份ip
    public String[] backIps;

    // 区域ip
    public String[] areaIps;

    // 备注
    public String desc;

    /**
     * 内部类,封装ip与域名
     */
    public static class IpEntity {
        public final String ip;
        public final String domain;

        public IpEntity() {
            this.ip = null;
            this.domain = null;
        }

        public IpEntity(String ip, String domain) {
            this.ip = ip;
            this.domain = domain;
        }
    }

    public AccessEntry() {
    }

    public AccessEntry(String ip, String domain, String[] backIps,
            String[] areaIps, String desc) {
        this.ip = ip;
        this.domain = domain;
        this.backIps = backIps;
        this.areaIps = areaIps;
        this.desc = desc;
    }

    public String getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public String getAreaIp() {
        if (areaIps == null) {
            return null;
        }

        int lengh = areaIps.length;
        
        int firIndex = 0;
        Random rand = new Random();
        // nextInt(lengh) gives 0 to lengh-1; the modulo by lengh+1 and adding zero leave it
        // unchanged, so each index is equally likely. With three ips, num is 0, 1 or 2.
        int num = rand.nextInt(lengh) % (lengh - firIndex + 1) + firIndex;
        return areaIps[num];
    }

    public String getBackIp() {
        if (backIps == null) {
            return null;
        }

        int lengh = backIps.length;
        int firIndex = 0;
        Random rand = new Random();
        // Same uniform pick as getAreaIp, over backIps.
        int num = rand.nextInt(lengh) % (lengh - firIndex + 1) + firIndex;
        return backIps[num];
    }

    @Override
    public String toString() {
        // The ip lists are left out of the text.
        StringBuffer sb = new StringBuffer();
        sb.append("ip:").append(ip).append(";");
        sb.append("domain:").append(domain).append(";");
        sb.append("desc:").append(desc);
        return sb.toString();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AccessEntry other = (AccessEntry) obj;
        if (domain == null) {
            if (other.domain != null)
                return false;
        } else if (!domain.equals(other.domain))
            return false;
        if (ip == null) {
            if (other.ip != null)
                return false;
        } else if (!ip.equals(other.ip))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Combines the same two fields that equals compares, with null counting as 0, so equal
        // entries share a hash.
        result = prime * result + ((domain == null) ? 0 : domain.hashCode());
        result = prime * result + ((ip == null) ? 0 : ip.hashCode());
        return result;
    }
}
